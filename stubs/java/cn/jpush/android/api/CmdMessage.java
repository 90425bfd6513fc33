// Stand-in for the JPush SDK's CmdMessage (the push service is not here): only what is used.
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {

    public int cmd;
    public String msg;
    public Bundle extra;
}
