/*
 * Adapts the BaseObserver hooks to two subclass callbacks, onSuccess and onError, and manages the
 * shared common progress dialog around a request. A constructor given a non-empty message opens
 * the dialog at creation time. doOnNext closes it only when closeProgress is set, while doOnError
 * always closes it, and then each passes control to the subclass.
 */
package com.valnono.haide.cardbenefit.http;

import android.content.Context;
import android.text.TextUtils;

import com.valnono.haide.lib_common.widget.dialog.DialogUtil;
import com.yeahka.android.retrofit.base.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * RxJava 观察者采集器，截取和统一处理加载等 UI 事件
 *
 */
public abstract class CommonObserver<T> extends BaseObserver<T> {
	
	private Context context;
	/**
	 * When false, doOnNext leaves the progress dialog open; doOnError ignores this flag.
	 */
	private boolean closeProgress = true;
	private boolean showProgress = true;

	public CommonObserver() {
		super();
	}
	
	public CommonObserver (Context context, String msg) {
		this.context = context;
		if (!TextUtils.isEmpty(msg)) {
			DialogUtil.showCommonProgressBar(context, msg);
		}
	}

	/**
	 * The dialog appears only when msg is non-empty and showProgress is true. The no-arg
	 * constructor leaves context null and shows no dialog.
	 */
	public CommonObserver (Context context, String msg, boolean showProgress, boolean closeProgress) {
		this.context = context;
		this.closeProgress = closeProgress;
		this.showProgress = showProgress;
		if (!TextUtils.isEmpty(msg) && showProgress) {
			DialogUtil.showCommonProgressBar(context, msg);
		}
	}

	@Override
	public void doOnSubscribe(Disposable d) {

	}
	
	@Override
	public void doOnError(String errMsg) {
		// 关闭进度条
		DialogUtil.closeCommonProgressBar();
		if (!isHideToast() && !TextUtils.isEmpty(errMsg)) {
		}
		// 调用子类处理
		onError(errMsg);
	}

	@Override
	public void doOnCompleted() {

	}

	@Override
	public void doOnNext(T t) {
		// 关闭进度条
		if (closeProgress) {
			DialogUtil.closeCommonProgressBar();
		}
		// 调用子类处理
		onSuccess(t);
	}

	protected abstract void onSuccess(T data);

	protected abstract void onError(String errMsg);
}
