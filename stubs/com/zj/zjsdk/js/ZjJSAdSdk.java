// Stand-in for the zj ad SDK's JS object ZjJSAdSdk of its H5 game page: keeps the page it serves.
package com.zj.zjsdk.js;

public class ZjJSAdSdk extends ZjJSSdk {
}
