// TEMPORARY placeholder (issue 8) so that TongxunluInfoAty (加好友) compiles while the real com.jalnolia.oaapp.home.aty.ApplyFriendActivity (issue 9) is not
// in the build yet. It lies outside its package's folder so that an exclude line for the real file does not drop
// it. Delete this file when the real one comes into the build.
package com.jalnolia.oaapp.home.aty;

public class ApplyFriendActivity extends com.jalnolia.oaapp.base.BaseAty {
}
