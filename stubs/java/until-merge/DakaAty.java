// TEMPORARY placeholder (issue 4) so that WorkFgt, which opens it from its first workbench button, compiles while
// the real src/main/java/.../gongzuo/aty/DakaAty.java (issue 5) is still excluded from the build. It lies outside its
// package's folder so that the pom's exclude line for the real file does not drop it. Delete this file when the
// real one comes into the build.
package com.jalnolia.oaapp.gongzuo.aty;

public class DakaAty extends android.app.Activity {
}
