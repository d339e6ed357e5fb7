package com.valnono.haide.lib_common.base;

/**
 * 功能：Presenter的基类接口（每个契约的Presenter都继承它）
 */
public interface BasePresenter {
}
