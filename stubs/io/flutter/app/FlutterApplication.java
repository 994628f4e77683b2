// Stand-in for the Flutter engine's FlutterApplication: the Application a Flutter app extends.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
