// TEMPORARY placeholder (issue 8) so that TongxunluInfoAty (发消息) compiles while the real com.jalnolia.oaapp.tengxunyun.TXYChatActivity (issue 9) is not
// in the build yet. It lies outside its package's folder so that an exclude line for the real file does not drop
// it. Delete this file when the real one comes into the build.
package com.jalnolia.oaapp.tengxunyun;

public class TXYChatActivity extends android.app.Activity {
}
