/*
 * Base for storing one c record. Subclasses check availability and read or write a string, and a
 * and e pass that string through h.g or h.f.
 */
package com.tencent.a.a.a.a;

import android.content.Context;

public abstract class f {

	protected Context e = null;
	
	protected f(Context context) {
		this.e = context;
	}
	
	/** 保存mid信息 */
	public final void a(c info) {
		if (info == null) {
			return;
		}
		String data = info.toString();
		if (a()) {
			b(h.g(data));
		}
	}
	
	/** 载入mid信息 */
	public final c e() {
		String data = null;
		if (a()) {
			data = h.f(b());
		}
		// Gives null when storage is unusable or the read yields null.
		if (data != null) {
			return c.O(data);
		}
		return null;
	}
	
	/** 判断存储是否可用 */
	protected abstract boolean a();
	/** 向某种存储中写入值 */
	protected abstract void b(String data);
	/** 从某种存储中读出值 */
	protected abstract String b();

}
