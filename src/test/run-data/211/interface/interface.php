{"status":1,"time":1765700000,"versionCode":1,"forced":0,"splashImageUrl":"splash.png"}
