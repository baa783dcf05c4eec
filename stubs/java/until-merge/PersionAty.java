// TEMPORARY placeholder (issue 4) so that WorkFgt, which opens it from its avatar, compiles while the real
// src/main/java/.../tongxun/aty/PersionAty.java (issue 11) is still excluded from the build. It lies outside its
// package's folder so that the pom's exclude line for the real file does not drop it. Delete this file when the
// real one comes into the build.
package com.jalnolia.oaapp.tongxun.aty;

public class PersionAty extends android.app.Activity {
}
