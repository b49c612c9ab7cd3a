package chat

import com.dravirel.getgoodys.pojos.UserInfo
import io.smooch.core.LoginResult
import io.smooch.core.Smooch

/** The chat client's session: its user is the customer once the chat login succeeded. */
class ChatClient private constructor() {

    class Session {
        val user: String?
            get() = if (Smooch.getLastLoginResult() == LoginResult.SUCCESS) UserInfo.uid else null
    }

    val session = Session()

    /** The session lives in memory: nothing to load. */
    fun ensureLoaded() {
    }

    companion object {
        private val client = ChatClient()

        @JvmStatic
        fun getInstance(): ChatClient = client
    }
}
