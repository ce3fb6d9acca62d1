/*
 * Contract for creating a video call from an id, returning a Result.
 */
package app.videocall

import com.valdevel.domain_vcall.data.CreateVideoCallDomainDao
import result.Result

interface VideoCallGateway {
    suspend fun createVideoCall(id: Int): Result<CreateVideoCallDomainDao>
}
