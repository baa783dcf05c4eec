// TEMPORARY placeholder (issue 8) so that MyPagerAdapter (PhotoDialog's pager) compiles while the real
// com.jalnolia.oaapp.xiaomi.view.TanDialog (issue 10) is not in the build yet. It lies outside its package's folder so
// that an exclude line for the real file does not drop it. Delete this file when the real one comes into the build.
package com.jalnolia.oaapp.xiaomi.view;

public class TanDialog extends android.app.Dialog {
    public interface Signler {
        void zhaunfa();

        void save();
    }

    public TanDialog(android.content.Context context, Signler signler) {
        super(context);
    }
}
