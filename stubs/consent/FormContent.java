// Stand-in for the consent SDK's form content: a small local page whose two choices link to consent: URLs.
package consent;

public final class FormContent {
    public final String baseUrl;
    public final String html;

    public FormContent(String baseUrl, String html) {
        this.baseUrl = baseUrl;
        this.html = html;
    }
}
