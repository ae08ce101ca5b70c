package com.dortemex.framework.image;

import com.bumptech.glide.module.AppGlideModule;

/**
 * @Description 全局Glide 参数控制
 */
public class FrameworkGlideModule extends AppGlideModule {
}
