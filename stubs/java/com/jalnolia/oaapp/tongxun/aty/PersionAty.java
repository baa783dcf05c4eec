// TEMPORARY placeholder (issue 6 only) so that ShenpiFgt, which opens it from its avatar, compiles while the real
// src/main/java/.../tongxun/aty/PersionAty.java (issue 11) is still excluded from the build. Delete this file when
// the real one comes into the build.
package com.jalnolia.oaapp.tongxun.aty;

public class PersionAty extends android.app.Activity {
}
