/*
 * Fills H5Activity's url and mTitle from the intent extras of the same names. Either field is left
 * null when its extra is absent.
 */
package com.lansaro.cn.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class H5Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    H5Activity substitute = (H5Activity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.mTitle = substitute.getIntent().getStringExtra("mTitle");
  }
}
