/*
 * Subclasses AndroidX FileProvider without adding anything, so it behaves as FileProvider.
 */
package com.dravirel.getgoodys.utils

import androidx.core.content.FileProvider

class RenvanorFileProvider : FileProvider()
