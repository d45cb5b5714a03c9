package com.lansaro.cn.ui.activity;

import com.alibaba.android.arouter.c.a_2;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.h;

/**
 * Copies the "url" intent extra onto XWalkWebViewActivity.url. A missing extra leaves it null,
 * which initListener handles.
 */
public class XWalkWebViewActivity$$ARouter$$Autowired implements h {
	private SerializationService serializationService;

	@Override
  public void inject(Object target) {
    serializationService = a_2.bC().k(SerializationService.class);
    // The target must be an XWalkWebViewActivity, or this throws ClassCastException.
    XWalkWebViewActivity substitute = (XWalkWebViewActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
