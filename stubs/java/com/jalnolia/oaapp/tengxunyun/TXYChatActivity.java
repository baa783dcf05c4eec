// TEMPORARY placeholder (issue 10 only) so that FaqiQunliaoAty, which opens the new group's chat, compiles while the
// real src/main/java/.../tengxunyun/TXYChatActivity.java (issue 9) is not on this branch. Delete this file when the
// real one comes in.
package com.jalnolia.oaapp.tengxunyun;

public class TXYChatActivity extends android.app.Activity {
}
