// TEMPORARY placeholder (issue 8) so that TongxunFgt (我的群组) compiles while the real com.jalnolia.oaapp.tongxun.aty.MyGroupActivity (issue 9) is not
// in the build yet. It lies outside its package's folder so that an exclude line for the real file does not drop
// it. Delete this file when the real one comes into the build.
package com.jalnolia.oaapp.tongxun.aty;

public class MyGroupActivity extends android.app.Activity {
}
