// Stand-in for the support library's font fetch result: status 0 found, 1 wrong certificates; the fonts.
package a0;

import java.io.Serializable;

public final class f_2 {
    public final int status;
    public final g_2[] fonts;

    public f_2(int status, Serializable fonts) {
        this.status = status;
        this.fonts = (g_2[]) fonts;
    }
}
