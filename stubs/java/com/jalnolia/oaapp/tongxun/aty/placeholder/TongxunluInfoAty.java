// TEMPORARY placeholder (issue 10 only) so that ChatXinxiAty and LianxirenAdapterQun, which open the contact card,
// compile while the real src/main/java/.../tongxun/aty/TongxunluInfoAty.java (issue 8) is excluded from the build (the
// exclude line also covers this path, hence the folder placeholder/). Delete this file when the real one comes in.
package com.jalnolia.oaapp.tongxun.aty;

public class TongxunluInfoAty extends android.app.Activity {
}
