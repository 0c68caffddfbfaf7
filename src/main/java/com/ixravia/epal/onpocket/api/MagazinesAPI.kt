/*
 * Exposes the generated magazines client unchanged under this package's name.
 */
package com.ixravia.epal.onpocket.api

import com.ixravia.epal.onpocket.api.generated.MagazinesAPIGenerated

class MagazinesAPI : MagazinesAPIGenerated()
