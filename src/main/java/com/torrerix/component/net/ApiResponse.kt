package com.torrerix.component.net

class ApiResponse<T> {

}
