package com.bytedance.applog;

/** Stand-in for the AppLog SDK (no registry serves it): a type only, as nothing here calls its members. */
public interface IDataObserver {
}
