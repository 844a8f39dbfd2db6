/*
 * Lists the three suspend choices and keeps a single enum marshaller for them in the companion.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.FrameworkMarshallers

enum class BreakpointSuspendPolicy {
  ALL, 
  THREAD, 
  NONE;
  
  companion object {
    val marshaller = FrameworkMarshallers.enum<BreakpointSuspendPolicy>()
    
  }
}
