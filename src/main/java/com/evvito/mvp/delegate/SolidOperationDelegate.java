/*
 * View of the real-trader screen: the real-trader settings view of SolidOperationSetDelegate
 * (name line with its switch, invite button and count), under the name SolidOperationBinder binds.
 */
package com.evvito.mvp.delegate;

public class SolidOperationDelegate extends SolidOperationSetDelegate {
}
