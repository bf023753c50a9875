package com.taldazo.core.adapter;

import com.bumptech.glide.request.RequestOptions;

/**
 * @class GlideOptions-自定义实现类
 * @abstract the options that GlideRequests keeps and GlideRequest sets
 */
public class GlideOptions extends RequestOptions implements Cloneable {
}
