// Stand-in for the zj ad SDK's JS object ZjJSAppSdk of its H5 game page: keeps the page it serves.
package com.zj.zjsdk.js;

public class ZjJSAppSdk extends ZjJSSdk {
}
