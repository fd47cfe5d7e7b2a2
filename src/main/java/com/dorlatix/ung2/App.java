package com.dorlatix.ung2;

import android.support.multidex.MultiDexApplication;

// 加入 Multidex 支持
public class App extends MultiDexApplication {

}
