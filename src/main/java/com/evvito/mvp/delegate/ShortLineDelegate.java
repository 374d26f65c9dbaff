/*
 * View of the short-line signal list: the pull-to-refresh list of BaseFragentPullDelegate, whose
 * paging values BaseFragmentPullBinder also reads when ShortLineActivity asks for the signals.
 */
package com.evvito.mvp.delegate;

public class ShortLineDelegate extends BaseFragentPullDelegate {
}
