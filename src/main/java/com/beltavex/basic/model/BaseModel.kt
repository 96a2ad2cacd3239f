package com.beltavex.basic.model

import java.io.Serializable

/**
 * Common base of the app's beans and entities. Serializable, so any bean can travel in an
 * Intent or a Bundle.
 */
open class BaseModel : Serializable
