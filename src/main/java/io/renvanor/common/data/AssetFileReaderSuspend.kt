package io.renvanor.common.data

import java.io.BufferedReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads a whole asset file as text on the IO dispatcher and closes the reader afterwards. A
 * missing file throws.
 */
suspend fun DataStoreContext.readAsset(fileName: String): String {
  return withContext(Dispatchers.IO) {
    val inputStream = this@readAsset.context.assets.open(fileName)
    inputStream.bufferedReader().use(BufferedReader::readText)
  }
}
