// Stand-in for com.luck.picture.lib.config.UCropOptions, missing from the served pictureselector: the served UCrop.Options.
package com.luck.picture.lib.config;

import com.yalantis.ucrop.UCrop;

/** Crop options passed to basicUCropConfig; the setters are UCrop.Options'. */
public class UCropOptions extends UCrop.Options {
}
