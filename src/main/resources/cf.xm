gameId=1
channelID=1
refCode=0
MaSMS=OPS
