// TEMPORARY placeholder (issue 8) so that TongxunFgt (its "+" menu) compiles while the real com.jalnolia.oaapp.xiaomi.ui.FaqiQunliaoAty (issue 10) is not
// in the build yet. It lies outside its package's folder so that an exclude line for the real file does not drop
// it. Delete this file when the real one comes into the build.
package com.jalnolia.oaapp.xiaomi.ui;

public class FaqiQunliaoAty extends android.app.Activity {
}
