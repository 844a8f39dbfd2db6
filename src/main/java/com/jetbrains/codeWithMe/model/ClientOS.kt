/*
 * Enumerates Windows, Mac and Linux and keeps one enum marshaller for them in its companion.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.FrameworkMarshallers

enum class ClientOS {
  Windows, 
  Mac, 
  Linux;
  
  companion object {
    val marshaller = FrameworkMarshallers.enum<ClientOS>()
    
  }
}
