/*
 * Sets LoginActivity.mIsSplash from the boolean extra "mIsSplash". Passing the field's current
 * value as the default leaves the field unchanged when the extra is absent.
 */
package com.lansaro.cn.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.mIsSplash = substitute.getIntent().getBooleanExtra("mIsSplash", substitute.mIsSplash);
  }
}
