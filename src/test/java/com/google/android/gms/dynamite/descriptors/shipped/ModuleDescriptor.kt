package com.google.android.gms.dynamite.descriptors.shipped

// The descriptor of a dynamite module "shipped" that the app ships, at version 3.
object ModuleDescriptor {
    @JvmField
    val MODULE_VERSION = 3
}
