package com.bytedance.applog.oneid;

/** Stand-in for the AppLog SDK (no registry serves it): a type only, as nothing here calls its members. */
public interface IDBindCallback {
}
