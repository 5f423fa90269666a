package com.project.xuehanqian;

public final class R {
}
