// TEMPORARY placeholder (issue 6 only) so that ShenpiFgt, which opens it from its "+" menu, compiles while the real
// src/main/java/.../xiaomi/ui/FaqiQunliaoAty.java (issue 10) is still excluded from the build. Delete this file
// when the real one comes into the build.
package com.jalnolia.oaapp.xiaomi.ui;

public class FaqiQunliaoAty extends android.app.Activity {
}
