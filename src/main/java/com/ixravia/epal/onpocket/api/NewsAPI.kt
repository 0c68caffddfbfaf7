/*
 * Exposes the generated news client unchanged under this package's name.
 */
package com.ixravia.epal.onpocket.api

import com.ixravia.epal.onpocket.api.generated.NewsAPIGenerated

class NewsAPI : NewsAPIGenerated()
