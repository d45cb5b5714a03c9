/*
 * Fills a StudioLiveActivity with its launch data. inject copies the "mId" and "mTitle" string
 * extras from that activity's Intent into its public fields of the same names. An absent extra
 * leaves the field null.
 */
package com.lansaro.cn.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudioLiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudioLiveActivity substitute = (StudioLiveActivity)target;
    substitute.mId = substitute.getIntent().getStringExtra("mId");
    substitute.mTitle = substitute.getIntent().getStringExtra("mTitle");
  }
}
