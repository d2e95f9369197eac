// Stand-in for the consent SDK's request parameters and their builder.
package params;

public final class RequestParams {
    public boolean tagForUnderAge;

    public RequestParams() {
    }

    public RequestParams(RequestParams builder) {
        this.tagForUnderAge = builder.tagForUnderAge;
    }
}
