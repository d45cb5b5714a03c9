/*
 * Fills XWalkWebViewActivity.url from the launching intent's "url" string extra when injected. The
 * field becomes null if that extra is absent, since getStringExtra returns null then.
 */
package com.lansaro.cn.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class XWalkWebViewActivity$$ARouter$$Autowired implements ISyringe {
	private SerializationService serializationService;

	@Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    XWalkWebViewActivity substitute = (XWalkWebViewActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
