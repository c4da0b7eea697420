package com.bridavio.referrersdk

/** The install referrer that the store answered with. */
class ReferrerDetails(val referrer: String?)
