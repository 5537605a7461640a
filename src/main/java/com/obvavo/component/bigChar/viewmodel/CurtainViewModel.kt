package com.obvavo.component.bigChar.viewmodel

/**
 * The curtain list, selection and cutout model, under the names its screens use for it.
 */
typealias CurtainViewModel = EditPictureVM

typealias CutoutViewModel = EditPictureVM
