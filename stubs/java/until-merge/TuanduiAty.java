// TEMPORARY placeholder (issue 11) so that PersionAty, which opens it from its team rows, compiles while the real
// src/main/java/.../tongxun/aty/TuanduiAty.java (issue 8) is still excluded from the build. It lies outside its
// package's folder so that the pom's exclude line for the real file does not drop it. Delete this file when the
// real one comes into the build.
package com.jalnolia.oaapp.tongxun.aty;

public class TuanduiAty extends android.app.Activity {
}
