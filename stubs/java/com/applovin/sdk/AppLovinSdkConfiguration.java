// Stand-in for AppLovin AppLovinSdkConfiguration: handed to the init listener; holds nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
