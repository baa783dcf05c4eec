// TEMPORARY placeholder (issue 8) so that TongxunFgt (a friend's row) compiles while the real com.jalnolia.oaapp.tengxunyun.FriendProfileActivity (issue 9) is not
// in the build yet. It lies outside its package's folder so that an exclude line for the real file does not drop
// it. Delete this file when the real one comes into the build.
package com.jalnolia.oaapp.tengxunyun;

public class FriendProfileActivity extends android.app.Activity {
}
