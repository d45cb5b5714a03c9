/*
 * Copies route extras into SettingPasswordActivity. It reads the "mPhone" and "mCode" intent
 * strings, which RetrieveActivity puts on the route, into mobile and vrCode. A missing extra
 * leaves its field null.
 */
package com.lansaro.cn.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SettingPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingPasswordActivity substitute = (SettingPasswordActivity)target;
    substitute.mobile = substitute.getIntent().getStringExtra("mPhone");
    substitute.vrCode = substitute.getIntent().getStringExtra("mCode");
  }
}
