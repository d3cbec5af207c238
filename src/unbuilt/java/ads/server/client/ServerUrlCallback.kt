package ads.server.client

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import n.h_2

public class ServerUrlCallback(
    private val composite: h_2,
    private val callback: (AdApiClient?) -> Unit
) : (String?) -> Unit {
    override fun invoke(url: String?) {
        // A null url ends the chain early with a null client.
        if (url != null) {
            val callback = BuildClientCallback(composite, callback, url)
            val v6Callback = v6.j_2()
            composite.lifecycleScope.launch {
                // The credential fetch result flows into BuildClientCallback, which builds the
                // client for this url.
                CredentialFetchCoroutine(v6Callback, callback, composite)
            }
        } else {
            callback(null)
        }
    }
}
